package privacy;

/** Stand-in for the consent SDK's request parameters: plain fields. */
public final class ConsentParams {
    public boolean underAge;
    public Object debugSettings;
    public String appId;
}
