/* Stand-in for a library's internal descriptor key (not served here): a marker. */
package descriptorkeys;

public class DescriptorKey {}
