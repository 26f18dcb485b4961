// Stand-in for the IronSource ad SDK: the error type its interstitial callbacks take.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
