/*
 * Triangle with three Vector2D vertices whose edge queries match vertices by object identity, not
 * by coordinates.
 */
package app.geometry;


public final class Triangle2D
{

	public final Vector2D vertex1, vertex2, vertex3;

	// Constructor
	public Triangle2D( Vector2D v1, Vector2D v2, Vector2D v3 )
	{
		this.vertex1 = v1;
		this.vertex2 = v2;
		this.vertex3 = v3;
	}

	// Contains edge?
	public final boolean containsEdge( Edge2D edge )
	{
		Vector2D p = edge.start;
		Vector2D q = edge.end;
		Vector2D v1 = this.vertex1;
		Vector2D v2 = this.vertex2;
		Vector2D v3 = this.vertex3;

		// True only when both endpoints are vertex objects; a separate Vector2D with equal x and y
		// does not match.
		return ( v1 == p || v2 == p || v3 == p ) && 
			( v1 == q || v2 == q || v3 == q );
	}

	public final Vector2D getOppositeVertex( Edge2D edge )
	{
		Vector2D p = edge.start;
		Vector2D q = edge.end;
		Vector2D v1 = this.vertex1;
		Vector2D v2 = this.vertex2;
		Vector2D v3 = this.vertex3;

		// Returns the first vertex that is neither endpoint, or null when every vertex is an
		// endpoint.
		return v1 != p && v1 != q ? v1 : v2 != p && v2 != q ? v2 : v3 != p && v3 != q ? v3 : null;
	}

	@Override
	public final String toString()
	{
		return "Triangle2D[" + vertex1 + ", " + vertex2 + ", " + vertex3 + "]";
	}

}
