// Stands in for the Audience Network ad service (why an ad failed to load).
package com.facebook.ads;

public class AdError {
}
