/*
 * Success and failure hooks that jdtw fills per purchase.
 */
package com.bravoro.jdtw;

public interface callback {
	public void sucessCallBack();
	public void defeateCallBack();
}
