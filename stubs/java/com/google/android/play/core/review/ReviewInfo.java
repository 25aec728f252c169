/* Stand-in for Play Core class com.google.android.play.core.review.ReviewInfo (not served here): only the members this app calls. */
package com.google.android.play.core.review;

public abstract class ReviewInfo {
}
