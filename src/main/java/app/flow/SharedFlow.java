/*
 * Subtype of Flow that adds no methods; FlowDelegate's delegate field uses it as its type.
 */
package app.flow;

public interface SharedFlow extends Flow
{
}
