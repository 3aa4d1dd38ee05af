/*
 * Empty class with no fields or methods.
 */
package com.britenex.score.bean;

public class LotteryPianBean {}
