package com.norbevo.mitu.entity.Basic;

/**
 * A contact chat element; the app reads none of its content.
 */
public class ContactElem {

}
