// Stand-in for the placeholderview library: the swipe direction type that the directional binders take.
package com.mindorks.placeholderview;

public enum SwipeDirection {
}
