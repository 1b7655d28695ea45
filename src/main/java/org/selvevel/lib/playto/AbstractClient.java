package org.selvevel.lib.playto;

/**
 * 投屏客户端抽象类
 */
public abstract class AbstractClient extends
		AbstractPlayTo {

}
