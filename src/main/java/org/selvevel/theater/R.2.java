package org.selvevel.theater;

public final class R {

}
