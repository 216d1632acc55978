/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): facts of this device.
 */
package unnamed;

public class DeviceInfo {
}
