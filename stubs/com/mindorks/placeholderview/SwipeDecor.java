// Stand-in for the placeholderview library: the swipe decoration type that the swipe binders name.
package com.mindorks.placeholderview;

public class SwipeDecor {
}
