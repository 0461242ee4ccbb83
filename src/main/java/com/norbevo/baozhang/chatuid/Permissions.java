package com.norbevo.baozhang.chatuid;

/**
 * The three possible outcomes of checking a single permission.
 */
enum Permissions{
    GRANTED, //检查权限结果：允许
    DENIED, //检查权限结果：拒绝(没有这个权限)
    NOT_FOUND, //检查权限结果：未发现指定权限
}
