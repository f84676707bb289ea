package com.bridarex.postgraduate.mvp.presenter;

/**
 * An empty class with no fields, methods or declared supertype.
 */
public class TestPresenter {
}
