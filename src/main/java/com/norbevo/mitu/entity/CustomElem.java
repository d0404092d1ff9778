/*
 * Carries the data of one custom chat element: an int type code, optional payload objects for
 * gift, action, sincerely, hide and contact elements, a list of routers, and preview text with a
 * colour string. Everything is plain fields with accessors. No code here links a type code to the
 * payload that is filled.
 */
package com.norbevo.mitu.entity;

import com.norbevo.mitu.entity.Basic.ActionElem;
import com.norbevo.mitu.entity.Basic.ContactElem;
import com.norbevo.mitu.entity.Basic.GiftElem;
import com.norbevo.mitu.entity.Basic.HideElem;
import com.norbevo.mitu.entity.Basic.Router;
import com.norbevo.mitu.entity.Basic.SincerelyElem;

import java.util.List;

public class CustomElem{

    /**
     * Codes run consecutively from 11 to 17; NONE and TEXT_TIP have no payload field of their own
     * here.
     */
    public static final int CUSTOM_ELEM_TYPE_NONE                       = 11;
    public static final int CUSTOM_ELEM_TYPE_TEXT_TIP                   = 12;
    public static final int CUSTOM_ELEM_TYPE_GIFT                       = 13;
    public static final int CUSTOM_ELEM_TYPE_ACTION                     = 14;
    public static final int CUSTOM_ELEM_TYPE_SINCERELY                  = 15;
    public static final int CUSTOM_ELEM_TYPE_HIDE                       = 16;
    public static final int CUSTOM_ELEM_TYPE_CONTACT                    = 17;

    /**
     * Accepts any int; the default 0 matches none of the constants above.
     */
    int elemType;
    String lastMsgText;
    /**
     * Kept as a string; nothing here parses or validates the colour.
     */
    String lastMsgTextColor;
    GiftElem giftElem;
    ActionElem actionElem;
    /**
     * No type constant is named for routers, and the list stays null until set.
     */
    List<Router> routersElem;
    SincerelyElem sincerelyElem;
    HideElem hideElem;
    ContactElem contactElem;

    public int getElemType() {
        return elemType;
    }

    public void setElemType(int elemType) {
        this.elemType = elemType;
    }

    public GiftElem getGiftElem() {
        return giftElem;
    }

    public void setGiftElem(GiftElem giftElem) {
        this.giftElem = giftElem;
    }

    public ActionElem getActionElem() {
        return actionElem;
    }

    public void setActionElem(ActionElem actionElem) {
        this.actionElem = actionElem;
    }

    public List<Router> getRoutersElem() {
        return routersElem;
    }

    public void setRoutersElem(List<Router> routersElem) {
        this.routersElem = routersElem;
    }

    public SincerelyElem getSincerelyElem() {
        return sincerelyElem;
    }

    public void setSincerelyElem(SincerelyElem sincerelyElem) {
        this.sincerelyElem = sincerelyElem;
    }

    public HideElem getHideElem() {
        return hideElem;
    }

    public void setHideElem(HideElem hideElem) {
        this.hideElem = hideElem;
    }

    public ContactElem getContactElem() {
        return contactElem;
    }

    public void setContactElem(ContactElem contactElem) {
        this.contactElem = contactElem;
    }

    public String getLastMsgText() {
        return lastMsgText;
    }

    public void setLastMsgText(String lastMsgText) {
        this.lastMsgText = lastMsgText;
    }

    public String getLastMsgTextColor() {
        return lastMsgTextColor;
    }

    public void setLastMsgTextColor(String lastMsgTextColor) {
        this.lastMsgTextColor = lastMsgTextColor;
    }
}
