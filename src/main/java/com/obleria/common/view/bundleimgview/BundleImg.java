package com.obleria.common.view.bundleimgview;

import java.io.Serializable;

/**
 * Image attached to a review (Eva); nothing reads its content yet.
 */
public class BundleImg implements Serializable {
}
