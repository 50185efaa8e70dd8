package mediation;

/**
 * Stand-in for the ad SDK's native mediation listener (implemented by gms rs).
 */
public interface NativeListener {
}
