package com.norbevo.mitu.entity.Basic;

/**
 * A hidden chat element; the app reads none of its content.
 */
public class HideElem {

}
