import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import processing.awt.PGraphicsJava2D;
import processing.core.PSurfaceNone;

/**
 * Runs PartyHopping through Utility.Driver, on an offscreen canvas instead of a window.
 */
public class PartyHoppingTest
{
	private Utility.Driver driver;

	/**
	 * Gives a Driver an offscreen canvas and a surface with no window, then runs its own setup(),
	 * which sets up Utility and forwards setup() to PartyHopping.
	 * @return the set up Driver.
	 */
	static Utility.Driver startDriver()
	{
		Utility.Driver driver = new Utility.Driver()
		{
			{
				g = new PGraphicsJava2D();
				g.setParent(this);
				g.setSize(800, 600);
				surface = new PSurfaceNone(g);
				surface.initOffscreen(this);
				sketchPath();
			}
		};
		driver.g.beginDraw();
		driver.setup();
		return driver;
	}

	/**
	 * Starts the program afresh before each test.
	 */
	@BeforeEach
	public void start()
	{
		driver = startDriver();
	}

	/**
	 * Runs one frame of the Driver with the given key held down, then one with it let go.
	 * @param key the key pressed.
	 */
	private void press(char key)
	{
		driver.key = key;
		driver.keyPressed = true;
		driver.draw();
		driver.keyPressed = false;
		driver.draw();
	}

	/**
	 * Returns the distance of an agent from a point.
	 */
	static double distance(Agent agent, float x, float y)
	{
		return Math.hypot(agent.getX() - x, agent.getY() - y);
	}

	/**
	 * setup() makes the parties A, B and C and guests that orbit the middle.
	 */
	@Test
	public void setupMakesPartiesAndGuests()
	{
		assertEquals(3, PartyHopping.parties.length);
		assertEquals('B', PartyHopping.parties[1].getID());
		assertEquals(600, PartyHopping.parties[1].getX());
		assertEquals(225, PartyHopping.parties[1].getY());
		assertTrue(PartyHopping.agents.length > 0);
		for (Agent agent : PartyHopping.agents)
		{
			assertTrue(distance(agent, 400, 300) < 55);
			assertFalse(agent.isActive());
		}
	}

	/**
	 * A click on a guest highlights it and no guest far from the mouse; a click on empty ground
	 * highlights none.
	 */
	@Test
	public void clickHighlightsTheGuestUnderTheMouse()
	{
		driver.mouseX = 20;
		driver.mouseY = 20;
		driver.mousePressed = true;
		driver.draw();
		for (Agent agent : PartyHopping.agents)
		{
			assertFalse(agent.isActive());
		}

		driver.mouseReleased();
		Agent clicked = PartyHopping.agents[0];
		driver.mouseX = Math.round(clicked.getX());
		driver.mouseY = Math.round(clicked.getY());
		driver.draw();
		assertTrue(clicked.isActive());
		for (Agent agent : PartyHopping.agents)
		{
			if (Math.abs(agent.getX() - driver.mouseX) > 12 || Math.abs(agent.getY() - driver.mouseY) > 12)
			{
				assertFalse(agent.isActive());
			}
		}
	}

	/**
	 * A letter key, in either case, sends the highlighted guests to that party, where they orbit;
	 * the others stay in the middle. Another key then sends them back to the middle.
	 */
	@Test
	public void keySendsHighlightedGuestsToTheParty()
	{
		Agent sent = PartyHopping.agents[0];
		sent.activate();
		press('b');
		assertFalse(sent.isActive());
		for (int frame = 0; frame < 100; frame++)
		{
			driver.draw();
		}
		double fromB = distance(sent, 600, 225);
		assertTrue(fromB > 4.9 && fromB < 55, "distance from B: " + fromB);
		for (int i = 1; i < PartyHopping.agents.length; i++)
		{
			assertTrue(distance(PartyHopping.agents[i], 400, 300) < 55);
		}

		sent.activate();
		press('x');
		for (int frame = 0; frame < 100; frame++)
		{
			driver.draw();
		}
		assertTrue(distance(sent, 400, 300) < 55);
	}

	/**
	 * A key that names no party drops the highlight and leaves a guest in the middle orbiting as
	 * before.
	 */
	@Test
	public void otherKeyOnlyDropsTheHighlight()
	{
		Agent agent = PartyHopping.agents[0];
		agent.activate();
		press('x');
		assertFalse(agent.isActive());
		float x = agent.getX();
		float y = agent.getY();
		driver.draw();
		// One frame on the orbit is an arc of length 1; a guest in transit moves 5.
		assertTrue(distance(agent, x, y) <= 1.01);
	}

	/**
	 * Utility.circle takes a diameter.
	 */
	@Test
	public void circleTakesADiameter()
	{
		Utility.background(0);
		Utility.circle(100, 100, 40);
		assertEquals(0xFFFFFFFF, driver.g.get(115, 100));
		assertEquals(0xFF000000, driver.g.get(130, 100));
	}

	/**
	 * Utility refuses its calls before the application runs, and refuses to be the main class.
	 */
	@Test
	public void utilityRefusesBeforeTheApplicationRuns()
	{
		Utility.processing = null;
		assertThrows(IllegalStateException.class, () -> Utility.background(0));
		IllegalStateException refused = assertThrows(IllegalStateException.class,
				() -> Utility.main(new String[0]));
		assertTrue(refused.getMessage().contains("PartyHopping"));
	}
}
