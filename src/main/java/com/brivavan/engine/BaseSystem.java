package com.brivavan.engine;

/**
 * The SubSys that scenes and layers extend.
 */
public class BaseSystem extends SubSys {
}
