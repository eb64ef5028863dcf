package card;

import wj.EventParams;

/**
 * Carries out commands sent to a card or widget: a command id, its arguments and a bag for
 * results. Returns true when it handled the command.
 */
public interface CommandProcessor {
    boolean processCommand(int command, EventParams args, EventParams result);
}
