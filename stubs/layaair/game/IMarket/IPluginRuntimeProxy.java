package layaair.game.IMarket;

/**
 * Stand-in for the LayaAir engine's runtime proxy interface. The stand-in engine calls nothing on
 * it, so it declares nothing.
 */
public interface IPluginRuntimeProxy {
}
