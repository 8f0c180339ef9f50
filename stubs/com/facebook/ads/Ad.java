// Stands in for the Audience Network ad service (an ad the service hands over).
package com.facebook.ads;

public interface Ad {
}
