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
}
