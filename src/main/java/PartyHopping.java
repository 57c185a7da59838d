import processing.core.PImage;

/**
 * The main class of Party Hopping: it sets up the parties and the guests, draws them, and sends
 * the highlighted guests to the party that a key names.
 */
public class PartyHopping
{
	static Party[] parties;                                    //The three parties A, B and C

	static Agent[] agents;                                     //The guests

	/**
	 * Starts the application; Utility.Driver then calls the other methods of this class.
	 * @param args not used.
	 */
	public static void main(String[] args)
	{
		Utility.runApplication();
	}

	/**
	 * Loads the images and creates the parties and the guests.
	 */
	public static void setup()
	{
		PImage agentImage = Utility.loadImage("agent.png");
		PImage partyImage = Utility.loadImage("party.png");
		Agent.setActiveImage(Utility.loadImage("agent_active.png"));

		//Same points that Agent.draw() takes for its constants A, B and C
		parties = new Party[] {new Party('A', 200, 200, partyImage),
				new Party('B', 600, 225, partyImage), new Party('C', 400, 475, partyImage)};

		agents = new Agent[5];
		for (int i = 0; i < agents.length; i++)
		{
			agents[i] = new Agent(agentImage);
		}
	}

	/**
	 * Clears the window, then draws each party and each guest, moving the guests one step.
	 */
	public static void draw()
	{
		Utility.background(230);
		for (Party party : parties)
		{
			party.draw();
		}
		for (Agent agent : agents)
		{
			agent.draw();
		}
	}

	/**
	 * Highlights every guest whose picture, drawn centred on it, contains the mouse.
	 */
	public static void mousePressed()
	{
		for (Agent agent : agents)
		{
			if (Math.abs(Utility.mouseX() - agent.getX()) <= agent.width() / 2
					&& Math.abs(Utility.mouseY() - agent.getY()) <= agent.height() / 2)
			{
				agent.activate();
			}
		}
	}

	/**
	 * Sends every highlighted guest to the party that the key names, in either case; a key that
	 * names no party hands null on to the guests.
	 * @param key the key that was pressed.
	 */
	public static void keyPressed(char key)
	{
		Party destination = null;
		for (Party party : parties)
		{
			if (party.getID() == Character.toUpperCase(key))
			{
				destination = party;
			}
		}
		for (Agent agent : agents)
		{
			if (agent.isActive())
			{
				agent.setDestination(destination);
			}
		}
	}
}
