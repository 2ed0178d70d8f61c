package task;

/** Background work of the name-editing screens (they keep a field of this type). */
public class NickNameThread extends Thread {
}
