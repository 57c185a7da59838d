import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Checks how a guest sets off from its orbit.
 */
public class AgentTest
{
	/**
	 * Both forms of setDestination keep the reported position, and the next step is at most 5
	 * units from it.
	 */
	@Test
	public void setOffFromWhereTheGuestIs()
	{
		PartyHoppingTest.startDriver();
		Agent toParty = PartyHopping.agents[0];
		Agent toNumber = PartyHopping.agents[1];
		float[] before = {toParty.getX(), toParty.getY(), toNumber.getX(), toNumber.getY()};
		toParty.setDestination(PartyHopping.parties[1]);
		toNumber.setDestination(Agent.C);
		float[] after = {toParty.getX(), toParty.getY(), toNumber.getX(), toNumber.getY()};
		assertArrayEquals(before, after);

		toParty.draw();
		toNumber.draw();
		assertTrue(PartyHoppingTest.distance(toParty, before[0], before[1]) <= 5.001);
		assertTrue(PartyHoppingTest.distance(toNumber, before[2], before[3]) <= 5.001);
	}

	/**
	 * A destination by number replaces a Party sent before it, and a null party then sends the
	 * guest back to the middle.
	 */
	@Test
	public void laterDestinationReplacesTheEarlierOne()
	{
		PartyHoppingTest.startDriver();
		Agent agent = PartyHopping.agents[0];
		agent.setDestination(PartyHopping.parties[1]);
		agent.setDestination(Agent.A);
		for (int frame = 0; frame < 100; frame++)
		{
			agent.draw();
		}
		assertTrue(PartyHoppingTest.distance(agent, 200, 200) < 55);
		agent.setDestination((Party) null);
		for (int frame = 0; frame < 100; frame++)
		{
			agent.draw();
		}
		assertTrue(PartyHoppingTest.distance(agent, 400, 300) < 55);
	}
}
