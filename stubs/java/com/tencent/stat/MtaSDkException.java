// Stand-in for the Tencent MTA statistics SDK's checked exception, thrown by StatService.startStatService.
package com.tencent.stat;

public class MtaSDkException extends Exception {
}
