/*
 * Stand-in for the card-payment SDK (TapPay, not served): the card kinds.
 */
package tech.cherri.tpdirect.api;

public enum c_2 { Visa, MasterCard, JCB, AmericanExpress, UnionPay }
