/*
 * Empty abstract base whose only content is the type parameter ResourceT, carried by subclasses.
 */
package app.resource;

public abstract class BaseResource<ResourceT> {
}
