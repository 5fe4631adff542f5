// Stand-in for the Vungle ad SDK, which is an ad service and not rebuilt here.
package com.vungle.publisher.inject;

import com.vungle.publisher.env.WrapperFramework;

/**
 * Holds which framework and version wrap the SDK.
 */
public class Injector {
  private static final Injector INSTANCE = new Injector();
  private WrapperFramework wrapperFramework;
  private String wrapperFrameworkVersion;

  public static Injector getInstance() {
    return INSTANCE;
  }

  public void setWrapperFramework(WrapperFramework framework) {
    wrapperFramework = framework;
  }

  public WrapperFramework getWrapperFramework() {
    return wrapperFramework;
  }

  public void setWrapperFrameworkVersion(String version) {
    wrapperFrameworkVersion = version;
  }

  public String getWrapperFrameworkVersion() {
    return wrapperFrameworkVersion;
  }
}
