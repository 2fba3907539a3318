package com.lorbedor.data.model.net.login;

/**
 * The answer to a WeChat or Xiaomi sign-in.
 */
public class ThirdAuthEntity {
}
