package com.norbevo.mitu.entity.Basic;

/**
 * An action chat element; the app reads none of its content.
 */
public class ActionElem {

}
