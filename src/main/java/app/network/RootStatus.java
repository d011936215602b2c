/*
 * Enumerates a normal device and two kinds of rooted device.
 */
package app.network;

public enum RootStatus  {
        Normal,
        RootedCommunity,
        RootedNonCommunity
}
