/*
 * Model role of the contract, with no state or methods of its own.
 */
package com.bridarex.postgraduate.mvp.model;

import com.bridarex.postgraduate.mvp.contract.TestMainContract;

public class TestMainModel implements TestMainContract.Model{
}
