/*
 * Empty resource holder class for animator entries, with no members.
 */
package com.example.feedback_client;

public final class R$animator {}
