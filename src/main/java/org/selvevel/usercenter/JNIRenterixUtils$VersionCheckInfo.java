package org.selvevel.usercenter;
