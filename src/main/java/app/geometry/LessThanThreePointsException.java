/*
 * Checked exception with a fixed message about a point set that has fewer than three points.
 */
package app.geometry;

public final class LessThanThreePointsException extends Exception
{

	// Constructor
	public LessThanThreePointsException()
	{
		super( "Less than three points in point set." );
	}

}
