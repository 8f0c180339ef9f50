// Stand-in for the AdMob ad request (ad service, not served here); it carries no targeting.
package unnamed;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
