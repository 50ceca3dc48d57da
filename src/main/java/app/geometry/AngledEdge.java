/*
 * Pairs an Edge2D with an angle and orders instances by angle alone through Double.compare, so
 * sorting arranges edges by ascending angle; comparing with a non-AngledEdge throws
 * ClassCastException.
 */
package app.geometry;


public final class AngledEdge implements Comparable
{

	// Data
	public final Edge2D edge;

	public final double angle;

	// Constructor
	public AngledEdge( Edge2D edge, double angle )
	{
		this.edge = edge;
		this.angle = angle;
	}

	@Override
	public final int compareTo( final Object obj )
	{
		AngledEdge other = ( AngledEdge ) obj;
		return Double.compare( angle, other.angle );
	}

}
