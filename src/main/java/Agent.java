import java.util.Random;

import processing.core.PImage;

/**
 * In the beginning, guests travel around in Party Hopping aimlessly.
 */
public class Agent
{
	//Constants referring to the different parties you might visit. 
	public static final int A = 0;
	public static final int B = 1;
	public static final int C = 2;

	private static Random randgen = new Random();               // DO NOT RETURN randgen to the client in an accessor!!!!!!!!

	/**
	 * Shared by every agent; it must be set before an active agent is drawn, because draw() passes
	 * it on as it is.
	 */
	private static PImage activeImage = null;

	/**
	 * While IDLE, xPos and yPos hold the center the agent orbits around; while TRANSIT they are
	 * its actual position.
	 */
	private State state;

	private float xPos;                                        // X position of the agent.
	
	private float yPos;                                        // Y position of the agent.

	private float radius;

	private float theta;                                       //Tracks rotation of agent around the party

	private int destination;                                   //Stores destination of agent

	private Party destinationParty;                            //Alternate method of storing agent's destination

	private boolean isActive = false;                          //Tracks whether or not this agent needs to be highlighted

	private PImage image;                                      //Stores image representing agent
	
	public static void setActiveImage(PImage image) 
	{
		activeImage = image;
	}
	
	public Agent(PImage image) 
	{
		this.image = image;
		// Gives a radius in [5, 55); draw() picks a new one on each arrival.
		radius = randgen.nextFloat() * 50 + 5;      //Random radius for the agent to rotate around the party

		//Initializes values
		state = State.IDLE;
		destination = -1;
		destinationParty = null;
		theta = randgen.nextInt(360);             //theta is used for calculating initial location for an agent. Also is rotated in draw()
		// Starts orbiting (400, 300), the center of the 800 x 600 window set in Utility.Driver.
		xPos = 400;
		yPos = 300;
	}
	
	/**
	 * Updates the agent's status to TRANSIT and sets its destination to the chosen party.
	 * Set {@link #getX()} and {@link #getY()} to the position these methods would have returned
	 * when this method was called, so that from now on, the agent travels toward the party.<p>
	 * If the party has not been set up, call the Agent's {@link #setDestination(Party)} method
	 * @param dest The int value of the chosen party for the agent to visit.
	 */
	public void setDestination(int dest) 
	{
		// Choosing the current destination again only clears the highlight and leaves state and
		// target unchanged.
		if(dest == destination && destinationParty == null)
		{
			isActive = false;
			return;
		}
		
		if (dest == A || dest == B || dest == C) 
		{
			destination = dest;
		} 
		else 
		{
			// Any other value becomes -1, which draw() sends toward (400, 300).
			destination = -1;
		}

		xPos = getX();
		yPos = getY();
		state = State.TRANSIT;
		destinationParty = null;

		isActive = false;
	}
	
	/**
	 * Updates the agent's status to TRANSIT and sets its destination to the chosen party.
	 * @param party The chosen party for the agent to visit.
	 */
	public void setDestination(Party party) 
	{
		if(party == destinationParty && party != null)
		{
			isActive = false;
			return;
		}
		
		// A null party is handed to the int version as -1.
		if (party == null) 
		{
			setDestination(-1);
			return;
		}
		
		xPos = getX();
		yPos = getY();
		state = State.TRANSIT;
		destinationParty = party;
		
		isActive = false;
	} 
	
	/**
     * get the width of this agent.
     * @return the width of the image that displays this agent.
     */
    public float width() 
    {
        return image.width;
    }
    
    /**
     * get the height of this agent.
     * @return the height of the image that displays this agent.
     */
    public float height() 
    {
        return image.height;
    }
    
    /**
     * get the x coordinate of this agent. This is its center x coordinate.
     * @return the x coordinate of the center of this agent.
     */
    public float getX() 
    {
		// Outside TRANSIT the reported point lies on the orbit: the center plus radius along angle
		// theta.
		if(state != State.TRANSIT)
		{
			return xPos + radius * (float) Math.sin(theta);
		}
		
		return xPos;
    }
    
    /**
     * get the y coordinate of this agent. This is its center y coordinate.
     * @return the y coordinate of the center of this agent.
     */
    public float getY() 
    {
		if(state != State.TRANSIT)
		{
			return yPos + radius * (float) Math.cos(theta);
		}
		
		return yPos;
    }
    
    /**
     * Activate the agent: change its current appearance to a
     * highlighted version so it can be easily seen
     * (so long as the client set a highlighted PImage before this can used.)
     */
    public void activate() 
    {
    	isActive = true;
    }

    /**
     * check if the agent is active: if its current appearance is the highlighted version.
     * @return true if this agent is currently highlighted.
     */
    public boolean isActive() 
    {
        return this.isActive;
    }

	/**
	 * Draws the agent on the Processing window according to its status. 
	 * This method assumes that Utility has been set up already. You can
	 * assume that the Processing draw context is set up so that (0,0) is the upper-left 
	 * corner and Y values increase as you descend from there.
	 * When this method returns, the agent will be one step (frame) closer to the destination.
	 */
	public void draw() 
	{
		// The image is drawn at the position from before this frame's step, so it lags the stored
		// position by one frame.
		float x = xPos;
		float y = yPos;

		if (state != State.TRANSIT) 
		{
			//In a party
			x += radius * (float) Math.sin(theta);
			y += radius * (float) Math.cos(theta);
		} 
		else 
		{
			//Finds coordinates to travel to and continues moving toward it
			float xCoord = 400;
			float yCoord = 300;

			// A Party destination takes precedence over the int destination; with neither set, the
			// target stays at (400, 300).
			if (destinationParty != null) 
			{
				xCoord = destinationParty.getX();
				yCoord = destinationParty.getY();
			} 
			else if (destination == A) 
			{
				xCoord = 200;
				yCoord = 200;
			} 
			else if (destination == B) 
			{
				xCoord = 600;
				yCoord = 225;
			} 
			else if (destination == C) 
			{
				xCoord = 400;
				yCoord = 475;
			}

			//Distance to destination party
			float dx = xCoord - xPos;
			float dy = yCoord - yPos;

			float totalDist = (float) Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2));

			// Caps the step at 5 units per frame. At dx = 30, dy = 40 the distance is 50, the
			// factor 0.1 and the step (3, 4). Within 5 units the factor is 1 and the whole
			// remaining offset is taken. At distance 0, 5 / 0 is infinity in float and min keeps
			// 1.
			float multFact = Math.min(1, 5 / totalDist);

			xPos += multFact * dx;
			yPos += multFact * dy;

			//Resets radius when cur destination reached
			if (xPos == xCoord && yPos == yCoord) 
			{
				// Arrival turns the reached target into the orbit center, with a freshly drawn
				// radius.
				state = State.IDLE;
				radius = randgen.nextFloat() * 50 + 5;
			}
		}

		if(isActive) 
		{
			Utility.image(activeImage, x, y);
		}
		else 
		{
			Utility.image(image, x, y);
		}
		// The angle grows by 1/radius radians per frame: about 0.2 at radius 5 and about 0.018 at
		// radius 55.
		theta += 1/radius;  //Larger orbits turn more slowly
	}
}
