// Stand-in for the placeholderview library: the animation hook type that binders clear on unbind.
package com.mindorks.placeholderview;

public interface AnimationResolver {
}
