import processing.core.PImage;

/**
 * Represents a party you can go to in Party Hopping. 
 * It has a location on the screen and an ID, and will display an Image.
 */
public class Party 
{
	/**
	 * This point is the image center, because Utility.Driver.setup() sets imageMode(CENTER).
	 */
	private float x;       //X coordinate for center of party

	private float y;       //Y coordinate for center of party

	private char id;

	private PImage image;

	/**
	 * Create a new Party. 
	 * @param letter A single-character identifier you will use to reference this party.
	 * @param x x coordinate of its center
	 * @param y y coordinate of its center
	 * @param image The image to display representing the party.
	 */
	public Party(char letter, int x, int y, PImage image) 
	{
		// Integer coordinates are kept as floats so agents can use getX() and getY() directly as
		// travel targets.
		this.image = image;
		this.x = x;
		this.y = y;
		id = letter;
	}

	/**
	 * get the id character of the Party.
	 * @return the character we use to identify this party.
	 */
	public char getID() 
	{
		return id;
	}

	/**
	 * get the x coordinate of this Party.
	 * This is the center x coordinate of its visual representation.
	 * @return x coordinate of the center of visual representation.
	 */
	public float getX() 
	{
		return x;
	}

	/**
	 * get the y coordinate of this Party.
	 * This is the center y coordinate of its visual representation.
	 * @return y coordinate of the center of visual representation.
	 */
	public float getY() 
	{
		return y;
	}
	
	/**
	 * Draws the party on the Processing window at the party's location.
	 * This method assumes that Utility has been set up already. You can
	 * assume that the Processing draw context is set up so that (0,0) is the upper-left 
	 * corner and Y values increase as you descend from there.
	 */
	public void draw() 
	{
		// This throws IllegalStateException until Utility.Driver.setup() has assigned the
		// Processing application.
		Utility.image(image, x, y);
	}
}
