package com.alrotec.lawyer_admin.event;

/**
 * An EventBus event type that HomeActivity subscribes to; it carries nothing.
 */
public class HomeUserEvent {
}
