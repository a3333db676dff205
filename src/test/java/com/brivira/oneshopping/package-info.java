/**
 * Native graphics for the app's tests: screenshots draw real pixels, and the tests share one
 * Robolectric sandbox.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package com.brivira.oneshopping;

import org.robolectric.annotation.GraphicsMode;
