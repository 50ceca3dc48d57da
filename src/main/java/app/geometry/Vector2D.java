/*
 * Mutable 2D vector with a dot product and a subtraction that returns a new vector and leaves both
 * operands unchanged.
 */
package app.geometry;

public final class Vector2D 
{

	public double x, y;

	// Constructor
	public Vector2D( double x, double y )
	{
		this.x = x;
		this.y = y;
	}

	// Calculates the scalar product.
	public final double dot( Vector2D vector )
	{
		// For example, (1,2) dot (3,4) gives 3 + 8 = 11.
		return this.x * vector.x + this.y * vector.y;
	}

	// Subtraction
	public final Vector2D subtract( Vector2D other )
	{
		return new Vector2D( this.x - other.x, this.y - other.y );
	}

	@Override
	public final String toString()
	{
		return "Vector2D[" + this.x + ", " + this.y + "]";
	}

}
