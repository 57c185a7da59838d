/**
 * Represents the current state of the agents.
 *
 */
public enum State 
{
	/**
	 * The position fields are the real location, moving toward the target.
	 */
	TRANSIT,        //Traveling to a party
	/**
	 * The position fields are an orbit center.
	 */
	IDLE            //Not traveling to a party
}
