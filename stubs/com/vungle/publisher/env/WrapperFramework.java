// Stand-in for the Vungle ad SDK, which is an ad service and not rebuilt here.
package com.vungle.publisher.env;

/**
 * Game frameworks that wrap the SDK.
 */
public enum WrapperFramework {
  cocos2dx
}
