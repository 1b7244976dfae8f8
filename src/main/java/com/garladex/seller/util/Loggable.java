/*
 * Interface fields are static, so every implementing class, and any code naming Loggable.log,
 * shares one Logger.
 */
package com.garladex.seller.util;

public interface Loggable {

    final static Logger log = Logger.getLogger();

}
