/*
 * Wraps a list of InjaConsoleAssembly entries in a Response and exposes it read-only through
 * getContent.
 */
package com.zennomex.baselibrary.bean;

import com.zennomex.baselibrary.dto.Response;
import java.util.List;

public class InjaConsoleAssemblyRsp extends Response {
    private List<InjaConsoleAssembly> content;

    public List<InjaConsoleAssembly> getContent() {
        return content;
    }
}
