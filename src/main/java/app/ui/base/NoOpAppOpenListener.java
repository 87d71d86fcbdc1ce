/*
 * Ad callback whose onFinished does nothing, for callers that need no follow-up.
 */
package app.ui.base;

import com.synevio.holyquran.ui.common.sharedComponent.MushafApplication;

public final class NoOpAppOpenListener implements MushafApplication.AdCallback {
    @Override
    public void onFinished() {
    }
}
