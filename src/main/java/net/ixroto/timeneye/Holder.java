/*
 * Declares an empty final class with no fields or methods.
 */
package net.ixroto.timeneye;

public final class Holder
{
}
